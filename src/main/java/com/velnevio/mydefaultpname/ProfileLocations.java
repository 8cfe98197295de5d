package com.velnevio.mydefaultpname;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Countries and their states, offered when a profile's location is edited.
 */
public class ProfileLocations {

    /**
     * A country and its states. The states are kept in the country's row.
     */
    @DatabaseTable(tableName = "Country")
    public static class Country {

        @DatabaseField(columnName = "id", generatedId = true)
        private int id;

        @DatabaseField(columnName = "countryName")
        private String countryName;

        @DatabaseField(columnName = "states", dataType = DataType.SERIALIZABLE)
        private ArrayList<State> states;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        /** The country's states; empty when none are stored. */
        public List<State> getStates() {
            return states == null ? Collections.<State>emptyList() : states;
        }

        public void setStates(List<State> states) {
            this.states = states == null ? null : new ArrayList<>(states);
        }
    }

    /**
     * A state of a country.
     */
    public static class State implements Serializable {

        private String stateName;

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }
    }
}
