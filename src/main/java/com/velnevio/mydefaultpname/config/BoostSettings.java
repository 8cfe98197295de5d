package com.velnevio.mydefaultpname.config;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The "boost" part of the event JSON: which account roles may use the staff features. A list
 * missing from the JSON reads as empty.
 */
public class BoostSettings implements Serializable {

    /** Roles that may browse team members. */
    private List<String> boostTeamMemberRoles;

    /** Roles that may see speakers' phone numbers. */
    private List<String> boostSpeakerPhoneRoles;

    /** Roles that may see presenters' phone numbers. */
    private List<String> boostPresenterPhoneRoles;

    /** Roles that may see app users' phone numbers and e-mail. */
    private List<String> boostAppUserPhoneRoles;

    /** Roles offered the speaker-ready QR button. */
    private List<String> speakerReadyQrButtonRoles;

    public List<String> getBoostTeamMemberRoles() {
        return boostTeamMemberRoles == null ? Collections.<String>emptyList() : boostTeamMemberRoles;
    }

    public List<String> getBoostSpeakerPhoneRoles() {
        return boostSpeakerPhoneRoles == null ? Collections.<String>emptyList() : boostSpeakerPhoneRoles;
    }

    public List<String> getBoostPresenterPhoneRoles() {
        return boostPresenterPhoneRoles == null ? Collections.<String>emptyList() : boostPresenterPhoneRoles;
    }

    public List<String> getBoostAppUserPhoneRoles() {
        return boostAppUserPhoneRoles == null ? Collections.<String>emptyList() : boostAppUserPhoneRoles;
    }

    public List<String> getSpeakerReadyQrButtonRoles() {
        return speakerReadyQrButtonRoles == null ? Collections.<String>emptyList() : speakerReadyQrButtonRoles;
    }
}
