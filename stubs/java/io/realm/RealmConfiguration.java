// Stand-in for Realm 3.x (not served; its native core can't load on the JVM): names the store a Realm opens.
package io.realm;

/**
 * Stand-in for Realm 3.x's RealmConfiguration (Realm is not served and its native core can't load
 * on the JVM). The in-memory stand-in keeps one store per name, so the name is all that tells two
 * configurations apart; the other options are kept only because callers set them.
 */
public class RealmConfiguration {
    static final String DEFAULT_NAME = "default.realm";

    private final String name;
    private final boolean inMemory;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.inMemory = builder.inMemory;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return name;
    }

    public boolean isInMemory() {
        return inMemory;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration && name.equals(((RealmConfiguration) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public static class Builder {
        private String name = DEFAULT_NAME;
        private boolean inMemory;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder inMemory() {
            this.inMemory = true;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
