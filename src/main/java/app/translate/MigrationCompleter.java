/*
 * Runnable that, when run, calls trySetResult(null) on the task source passed to its constructor.
 */
package app.translate;

public final class MigrationCompleter implements Runnable {

    public final kb.m_2 taskSource;

    public MigrationCompleter(kb.m_2 taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        kb.m_2 taskSource = this.taskSource;
        int i = com.google.mlkit.nl.translate.internal.a_2.f;
        taskSource.trySetResult(null);
    }
}
