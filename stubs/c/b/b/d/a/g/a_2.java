// Stand-in for Play Core's OnCompleteListener: a(task) is onComplete.
package c.b.b.d.a.g;

public interface a_2 {
    void a(r task);
}
