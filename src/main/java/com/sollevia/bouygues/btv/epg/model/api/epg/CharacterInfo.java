/*
 * Holds one named person with a role, function and rank, as read from JSON by Gson or assembled in
 * code through the chained builder. All five values, rank included, are kept as raw strings with
 * no parsing or checks.
 */
package com.sollevia.bouygues.btv.epg.model.api.epg;

import com.google.gson.annotations.SerializedName;

public class CharacterInfo {

    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    @SerializedName("role")
    private final String role;
    @SerializedName("function")
    private final String function;
    /**
     * rank is a String, so ordering by it as text puts "10" before "2"; numeric order needs
     * Integer.parseInt, which throws on a non-numeric value.
     */
    @SerializedName("rank")
    private final String rank;

    CharacterInfo(final String firstName, final String lastName, final String role, final String function, final String rank) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.role = role;
        this.function = function;
        this.rank = rank;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRole() {
        return role;
    }

    public String getFunction() {
        return function;
    }

    public String getRank() {
        return rank;
    }

    public static CharacterInfoBuilder builder() {
        return new CharacterInfoBuilder();
    }

    public static class CharacterInfoBuilder {
        private String firstName;
        private String lastName;
        private String role;
        private String function;
        private String rank;

        /**
         * Package-private, so code in other packages starts from CharacterInfo.builder().
         */
        CharacterInfoBuilder() {
        }

        public CharacterInfoBuilder firstName(final String firstName) {
            this.firstName = firstName;
            return this;
        }

        public CharacterInfoBuilder function(final String function) {
            this.function = function;
            return this;
        }

        public CharacterInfoBuilder lastName(final String lastName) {
            this.lastName = lastName;
            return this;
        }

        public CharacterInfoBuilder rank(final String rank) {
            this.rank = rank;
            return this;
        }

        public CharacterInfoBuilder role(final String role) {
            this.role = role;
            return this;
        }

        public String toString() {
            return "CharacterInfo.CharacterInfoBuilder(firstName=" + this.firstName + ", lastName=" + this.lastName + ", role=" + this.role + ", function=" + this.function + ", rank=" + this.rank + ")";
        }

        public CharacterInfo build() {
            // Arguments go in constructor order (firstName, lastName, role, function, rank), not
            // the builder's alphabetical method order. Since all five are Strings, swapping two
            // here would still compile and silently mix up the fields.
            return new CharacterInfo(firstName, lastName, role, function, rank);
        }
    }
}
