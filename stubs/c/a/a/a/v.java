// Stand-in for Play Billing's client configuration (the pending-purchases setting given to the client).
package c.a.a.a;

public final class v {
}
