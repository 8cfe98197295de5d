/*
 * Lists where a session's data lives: crash, invalid, pending, reports and session directories, a
 * metadata file, and native report data.
 */
package crashlytics.nativebridge;

import java.io.File;

import report.NativeReportData;

public interface SessionFileLocations {
    File getCrashDir();

    File getInvalidDir();

    File getMetadata();

    NativeReportData getNativeDir();

    File getPendingDir();

    File getReportsDir();

    File getSessionDir();
}
