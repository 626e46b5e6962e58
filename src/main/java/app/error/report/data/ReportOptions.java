package app.error.report.data;

/**
 * Options passed to a {@link ReportMap}; it currently carries no settings.
 */
public class ReportOptions {
}
