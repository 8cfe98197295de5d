package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.config.BoostSettings;

/** What the signed-in account may see: its account type (role) and the event's boost settings. */
public class AccountPermissions {
    /** The account type that has VIP (staff) access. */
    private static final String VIP_ACCOUNT_TYPE = "6";

    public final String accountType;
    public final BoostSettings settings;

    public AccountPermissions(String accountType, BoostSettings settings) {
        this.accountType = accountType;
        this.settings = settings != null ? settings : new BoostSettings();
    }

    /** VIP access: account type "6", which also keeps presenters' phone numbers. */
    public boolean hasVipAccess() {
        return VIP_ACCOUNT_TYPE.equals(accountType);
    }

    /** Account types (roles) that get the meeting planners' to-do list: the staff (VIP) type. */
    public static final java.util.List<String> allowedRoles = java.util.Collections.singletonList(VIP_ACCOUNT_TYPE);
}
