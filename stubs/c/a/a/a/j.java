// Stand-in for Play Billing's ConsumeResponseListener (this app never consumes, so no callback is called).
package c.a.a.a;

public interface j {
}
