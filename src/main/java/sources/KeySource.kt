package sources

/** Where an image cache's keys come from. */
interface KeySource
