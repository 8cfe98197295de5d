package app.core;

import com.velnevio.mydefaultpname.booths.BoothData;

/** Event posted when a booth's visited state changes; the exhibitor map redraws that booth. */
public class LeadActionRequestFunction {
    public final BoothData booth;

    public LeadActionRequestFunction(BoothData booth) {
        this.booth = booth;
    }
}
