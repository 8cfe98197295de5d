package service;

/** Something that can be shut down. */
public interface Shutdownable {
    void shutdown();
}
