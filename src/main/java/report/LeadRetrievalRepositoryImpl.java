package report;

/**
 * Data that a native crash session is opened with. The bridge only passes it on to the delegate
 * that performs the open.
 */
public final class LeadRetrievalRepositoryImpl {
}
