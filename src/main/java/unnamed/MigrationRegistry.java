/*
 * Indexes Migration objects by start version and then by end version. The outer LinkedHashMap
 * keeps start versions in insertion order, and each inner TreeMap keeps end versions sorted.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationRegistry {

    public final LinkedHashMap migrationsByStart;

    /**
     * Both branches build the same map, so kind has no effect on the result.
     */
    public MigrationRegistry(int kind) {
        switch (kind) {
            case 1:
                this.migrationsByStart = new LinkedHashMap();
                break;
            default:
                this.migrationsByStart = new LinkedHashMap();
                break;
        }
    }

    public void addMigrations(Migration... migrations) {
        Migration[] array = migrations;

        int length = array.length;
        int i = 0;

        while (i < length) {
            final Migration Register = array[i];
            final int startVersion = Register.startVersion;
            int endVersion = Register.endVersion;
            Integer key = startVersion;
            LinkedHashMap mMigrations = this.migrationsByStart;

            Object _descM = mMigrations.get(key);
            // The inner map for a start version is created the first time that start version is
            // seen.
            if (_descM == null) {
                _descM = new TreeMap();
                mMigrations.put(key, _descM);
            }

            TreeMap descM = (TreeMap) _descM;
            // A second migration with the same start and end replaces the first, after a warning;
            // adding 1→2 twice keeps the later one.
            if (descM.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + descM.get(endVersion) + " with " + Register);
            }
            descM.put(endVersion, Register);
            ++i;
        }
    }
}
