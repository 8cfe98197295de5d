package timing;

import media.Timeline;

/** Gives the delay to wait for a timeline; a negative value means no delay is set. */
public interface TimingSource {
    long getDelay(Timeline timeline);
}
