/*
 * Holds two values under the fields first and second, in the order of the constructor arguments.
 */
package app.download;

import ads.AdsProvider;

public final class DownloadPair {
   public final lb.a_2 first;
   public final lb.a_2 second;

   public DownloadPair(AdUnit downloadLauncher, AdsProvider onDownloadCompleted) {
      this.first = downloadLauncher;
      this.second = onDownloadCompleted;
   }

}
