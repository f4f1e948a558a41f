/*
 * Provides one shared androidx TaskExecutor that forwards disk-IO work, main-thread posting and
 * the main-thread check to a delegate, which starts as a DefaultTaskExecutor. Two static Executor
 * adapters turn execute calls into those forwarded methods, fetching the singleton through
 * getInstance on each call.
 */
package executor;

import androidx.arch.core.executor.DefaultTaskExecutor;

import java.util.concurrent.Executor;

public class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {
  /**
   * Declared volatile so the unlocked read in getInstance never sees a reference to an instance
   * whose construction is not yet visible.
   */
  private static volatile TaskExecutor instance;
  
  private static final Executor mainThreadExecutor = new Executor() {
      @Override
      public void execute(Runnable runnable) {
        TaskExecutor.getInstance().postToMainThread(runnable);
      }
    };
  
  private static final Executor diskIoExecutor = new Executor() {
      @Override
      public void execute(Runnable runnable) {
        TaskExecutor.getInstance().executeOnDiskIO(runnable);
      }
    };
  
  private androidx.arch.core.executor.TaskExecutor defaultDelegate = new DefaultTaskExecutor();
  
  // All work is forwarded to this delegate
  private androidx.arch.core.executor.TaskExecutor delegate = this.defaultDelegate;
  
  private TaskExecutor() {}
  
  /**
   * Returns the same adapter object on every call; its execute hands the work to executeOnDiskIO
   * on the singleton.
   */
  public static Executor getIOThreadExecutor() {
    return diskIoExecutor;
  }
  
  public static TaskExecutor getInstance() {
    if (instance != null)
      return instance; 
    // The second check under the lock stops two threads that both saw null from each creating an
    // instance.
    synchronized (TaskExecutor.class) {
      if (instance == null)
        instance = new TaskExecutor(); 
    } 
    return instance;
  }
  
  @Override
  public void executeOnDiskIO(Runnable runnable) {
    this.delegate.executeOnDiskIO(runnable);
  }
  
  @Override
  public boolean isMainThread() {
    return this.delegate.isMainThread();
  }
  
  @Override
  public void postToMainThread(Runnable runnable) {
    this.delegate.postToMainThread(runnable);
  }
}
