package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The fragments a tabbed screen can open, by the name passed in its "OPENFRAGMENTEXTRA" extra and
 * returned by the fragment's getFragmentName().
 */
public enum FragmentType {
    EXHIBITOR_MAP("exhibitorMap");

    private final String name;

    FragmentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
