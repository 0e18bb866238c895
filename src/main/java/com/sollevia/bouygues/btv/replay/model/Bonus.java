/*
 * Serializable value object for a bonus entry: title, date, description, picture strings and
 * links. Instances come from BonusBuilder, whose setters each return the builder for chaining.
 * build passes the collected values unchanged to the package-private constructor. equals and
 * hashCode compare all five fields null-safely, and hasMandatoryProperties reports whether title,
 * date and links are present.
 */
package com.sollevia.bouygues.btv.replay.model;

import java.io.Serializable;
import java.util.List;

public class Bonus implements Serializable {
    private String title;
    private String date;
    private String description;
    private List<String> pics;
    private List<Link> links = null;

    /**
     * Stores the lists by reference, so later changes to the caller's lists show through this
     * Bonus.
     */
    Bonus(String title, String date, String description, List<String> pics, List<Link> links) {
        this.title = title;
        this.date = date;
        this.description = description;
        this.pics = pics;
        this.links = links;
    }

    public static BonusBuilder builder() {
        return new BonusBuilder();
    }

    public static class BonusBuilder {
        private String title;
        private String date;
        private String description;
        private List<String> pics;
        private List<Link> links;

        /**
         * Every builder field starts null, and any setter not called leaves that field null in the
         * built Bonus.
         */
        BonusBuilder() {
        }

        public BonusBuilder date(String date) {
            this.date = date;
            return this;
        }

        public BonusBuilder description(String description) {
            this.description = description;
            return this;
        }

        public BonusBuilder links(List<Link> links) {
            this.links = links;
            return this;
        }

        public BonusBuilder pics(List<String> pics) {
            this.pics = pics;
            return this;
        }

        public BonusBuilder title(String title) {
            this.title = title;
            return this;
        }

        public String toString() {
            return "Bonus.BonusBuilder(title=" + this.title + ", date=" + this.date + ", description=" + this.description + ", pics=" + this.pics + ", links=" + this.links + ")";
        }

        /**
         * Each call makes a new Bonus, but repeated builds share the same list references.
         */
        public Bonus build() {
            return new Bonus(title, date, description, pics, links);
        }
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Bonus)) return false;
        final Bonus other = (Bonus) o;
        // The canEqual check lets a subclass refuse equality with a plain Bonus, which keeps
        // equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$date = this.getDate();
        final Object other$date = other.getDate();
        if (this$date == null ? other$date != null : !this$date.equals(other$date)) return false;
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$pics = this.getPics();
        final Object other$pics = other.getPics();
        if (this$pics == null ? other$pics != null : !this$pics.equals(other$pics)) return false;
        final Object this$links = this.getLinks();
        final Object other$links = other.getLinks();
        if (this$links == null ? other$links != null : !this$links.equals(other$links)) return false;
        return true;
    }

    public boolean canEqual(final Object other) {
        return other instanceof Bonus;
    }

    public int hashCode() {
        // Folds each field in order as result*59 plus its hash, with null counting as 0. With all
        // five fields null, this gives 59, 3481, 205379, 12117361 and finally 714924299. Larger
        // hashes wrap silently on int overflow.
        final int PRIME = 59;
        int result = 1;
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 0 : $title.hashCode());
        final Object $date = this.getDate();
        result = result * PRIME + ($date == null ? 0 : $date.hashCode());
        final Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 0 : $description.hashCode());
        final Object $pics = this.getPics();
        result = result * PRIME + ($pics == null ? 0 : $pics.hashCode());
        final Object $links = this.getLinks();
        result = result * PRIME + ($links == null ? 0 : $links.hashCode());
        return result;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDate() {
        return this.date;
    }

    public String getDescription() {
        return this.description;
    }

    public List<String> getPics() {
        return this.pics;
    }

    public List<Link> getLinks() {
        return this.links;
    }

    /**
     * Description and pics are optional here. An empty links list still counts as present, because
     * only null is checked.
     */
    public boolean hasMandatoryProperties() {
        return title != null && date != null && links != null;
    }

}
