package io.getstream.chat.android.offline.repository.domain.queryChannels.internal;

import android.util.Base64;

import app.fingerprint.AccountFingerprints;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.presentations.Presentation;
import text.StringUtils;

/**
 * A presentation's audience response (ARS) link: the presentation fingerprint (its harvester id,
 * Base64) and the account fingerprint, on the configured ARS url when there is one, else on the
 * server's ARS page. The schedule and the mode string ride along for the link's caller.
 */
public final class b_2 {
    private static final String TEMPLATE = "%s/app/ars/index.asp?efp=%s&afp=%s";

    private final AccountDetails account;
    private final Presentation presentation;
    private final Object schedule;
    private final String mode;
    private final String serverUrl;
    private final String arsUrl;

    public b_2(AccountDetails account, Presentation presentation, Object schedule, String mode,
               String serverUrl, String arsUrl) {
        this.account = account;
        this.presentation = presentation;
        this.schedule = schedule;
        this.mode = mode;
        this.serverUrl = serverUrl;
        this.arsUrl = arsUrl;
    }

    /** The filled-in link. */
    public String n() {
        final String harvesterId = presentation.getHarvesterId();
        final String efp = harvesterId == null ? "" : Base64.encodeToString(harvesterId.getBytes(), Base64.NO_WRAP);
        final String afp = AccountFingerprints.getAccountFingerPrint(account);
        if (StringUtils.isNotEmpty(arsUrl)) {
            return String.format(TEMPLATE.replace("%s/app/ars/index.asp?", "%s"), arsUrl, efp, afp);
        }
        return String.format(TEMPLATE, serverUrl, efp, afp);
    }
}
