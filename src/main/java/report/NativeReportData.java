package report;

/**
 * The native part of a session's crash files, as handed out by SessionFileLocations.getNativeDir.
 */
public final class NativeReportData {
}
