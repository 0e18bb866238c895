package com.cytavex.hss;

/**
 * Waits 100 ms, then calls launchStep. An interrupt only cuts the wait short and is printed; the
 * step still runs.
 */
final class HSSDownloadManager$3
  implements Runnable
{
  final HSSDownloadManager this$0;
  final long val$delayMs;
  final HSSDownload val$download;

  HSSDownloadManager$3(HSSDownloadManager manager, HSSDownload download)
  {
    this.this$0 = manager;
    this.val$delayMs = 100L;
    this.val$download = download;
  }
  
  @Override
  public final void run()
  {
    try
    {
      Thread.sleep(this.val$delayMs);
    }
    catch (InterruptedException interruptedException)
    {
      interruptedException.printStackTrace();
    }
    this.this$0.launchStep(this.val$download);
  }
}
