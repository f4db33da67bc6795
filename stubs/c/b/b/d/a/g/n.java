// Stand-in for Play Core's TaskCompletionSource: the task (a) it completes.
package c.b.b.d.a.g;

public final class n {
    public final r a = new r();
}
