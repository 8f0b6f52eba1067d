package app.scheduler;

import java.util.concurrent.Executor;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;
import io.reactivex.rxjava3.internal.schedulers.ExecutorScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * 스케쥴러에 대한 담당 클래스 입니다.
 * 스케쥴러의 정리와 종료등을 담당하고 있습니다.
 */
public final class Schedulers {
    /**
     * The plugin init hook receives the supplier rather than an instance, so SingleHolder is
     * loaded, and its Scheduler built, only if the hook calls get().
     */
    static final Scheduler singleScheduler =
            RxJavaPlugins.initSingleScheduler(new SingleSupplier());

    static final Scheduler computationScheduler =
            RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    /**
     * Returns the shared computation Scheduler, passed through the plugin hook.
     *
     * @return the shared computation Scheduler
     */
    public static Scheduler computation() {
        // The on-hook runs on every call, so a handler installed after class init still changes
        // what callers get; the field itself is fixed once.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }
    /**
     * Constructs a Scheduler instance from the given {@link Executor} instance.
     * <p>The executor is not managed by {@link #start()} and {@link #shutdown()}.
     *
     * @param executor the executor to wrap
     * @return the new Scheduler wrapping the Executor
     */
    public static Scheduler from(Executor executor) {
        return from(executor, false, false);
    }
    /**
     * Constructs a Scheduler instance from the given {@link Executor} instance.
     * <p>The executor is not managed by {@link #start()} and {@link #shutdown()}.
     *
     * @param executor            the executor to wrap
     * @param interruptibleWorker the interruptible-worker flag of the executor Scheduler
     * @return the new Scheduler wrapping the Executor
     */
    public static Scheduler from(Executor executor, boolean interruptibleWorker) {
        return from(executor, interruptibleWorker, false);
    }
    /**
     * Constructs a Scheduler instance from the given {@link Executor} instance.
     * <p>The executor is not managed by {@link #start()} and {@link #shutdown()}.
     *
     * @param executor            the executor to wrap
     * @param interruptibleWorker the interruptible-worker flag of the executor Scheduler
     * @param fair                the fairness flag of the executor Scheduler
     * @return the new Scheduler wrapping the Executor
     */
    public static Scheduler from(Executor executor, boolean interruptibleWorker, boolean fair) {
        // Each call builds a new Scheduler. The executor stays with the caller, so start() and
        // shutdown() here never reach it.
        return new ExecutorScheduler(executor, interruptibleWorker, fair);
    }

    static final Scheduler ioScheduler =
            RxJavaPlugins.initIoScheduler(new IoSupplier());
    /**
     * Returns the shared IO Scheduler, passed through the plugin hook.
     *
     * @return the shared IO Scheduler
     */
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }
    /**
     * Returns the shared trampoline Scheduler.
     *
     * @return the shared trampoline Scheduler
     */
    public static Scheduler trampoline() {
        return trampolineScheduler;
    }
    /**
     * Unlike the other shared Schedulers, this one is not passed through any plugin hook.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();

    static final Scheduler newThreadScheduler =
            RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    /**
     * Returns the shared new-thread Scheduler, passed through the plugin hook.
     *
     * @return the shared new-thread Scheduler
     */
    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(newThreadScheduler);
    }
    /**
     * Shuts down the shared Schedulers this class provides and the Scheduler pool.
     */
    public static void shutdown() {
        // Shutdown goes through the public accessors, so it stops whatever the hooks currently
        // return, which may not be the built-in instances. The pool factory is stopped last.
        computation().shutdown();
        io().shutdown();
        newThread().shutdown();
        single().shutdown();
        trampoline().shutdown();
        SchedulerPoolFactory.shutdown();
    }
    /**
     * Returns the shared single-thread Scheduler, passed through the plugin hook.
     *
     * @return the shared single-thread Scheduler
     */
    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }
    /**
     * Starts the shared Schedulers this class provides and the Scheduler pool.
     */
    public static void start() {
        // Same order as shutdown(): the Schedulers first, then the pool factory.
        computation().start();
        io().start();
        newThread().start();
        single().start();
        trampoline().start();
        SchedulerPoolFactory.start();
    }
    /**
     * Each supplier only reads a holder field, so the JVM's class-init locking makes the Scheduler
     * creation lazy and thread-safe without explicit locks.
     */
    static final class ComputationSupplier implements Supplier<Scheduler> {
        @Override public Scheduler get() {
            return ComputationHolder.instance;
        }
    }

    static final class IoSupplier implements Supplier<Scheduler> {
        @Override public Scheduler get() {
            return IoHolder.instance;
        }
    }

    static final class NewThreadSupplier implements Supplier<Scheduler> {
        @Override public Scheduler get() {
            return NewThreadHolder.instance;
        }
    }

    static final class SingleSupplier implements Supplier<Scheduler> {
        @Override public Scheduler get() {
            return SingleHolder.instance;
        }
    }

    // 처음 요청될 때 생성되는 기본 스케쥴러들입니다.
    static final class SingleHolder {
        /**
         * Touching a holder creates its Scheduler and that Scheduler's threads, so nothing should
         * reference these holders except the suppliers.
         */
        static final Scheduler instance = new SingleScheduler();
    }

    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }
}
