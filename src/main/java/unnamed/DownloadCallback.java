package unnamed;

import rx.functions.Action1;

/**
 * Receives whether a file download was saved (FileDownloader's callback).
 */
@SuppressWarnings("rawtypes")
public abstract class DownloadCallback implements Action1 {
}
