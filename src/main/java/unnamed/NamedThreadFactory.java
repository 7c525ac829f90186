package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** A {@link ThreadFactory} implementation that names its {@link Thread}s 'ScionFrontendApi'. */
public final class NamedThreadFactory implements ThreadFactory {

  // The default {@link ThreadFactory} is used to create the actual threads.
  public ThreadFactory delegate = Executors.defaultThreadFactory();

  @Override
  public final Thread newThread(Runnable r) {
    Thread thread = delegate.newThread(r);
    thread.setName("ScionFrontendApi");
    return thread;
  }
}
