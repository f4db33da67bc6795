// Stand-in for Play Billing's log-record builder: builds the text of one billing log record.
package b.u;

import c.a.a.a.i;

public final class a_2 {
    /** A failure record: why (reason), during which operation (op), and the result. */
    public static Object q(int reason, int op, i result) {
        return "op=" + op + " reason=" + reason + " code=" + result.a + " message=" + result.b;
    }

    /** An event record for an operation. */
    public static Object v(int op) {
        return "op=" + op;
    }
}
