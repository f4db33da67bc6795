// Stand-in for UMP's provider of the main-thread executor.
package c.b.b.b.h.f;

import java.util.concurrent.Executor;

public final class q implements d1<Executor> {
    @Override
    public Executor b() {
        return new Executor() {
            @Override
            public void execute(Runnable task) {
                y0.a.post(task);
            }
        };
    }
}
