/*
 * Loads and saves the game's scores and settings as one byte record: five ints, then a pair count,
 * then that many UTF key and value strings, written by save() in the same order that load() reads
 * them. load() fills a fresh Store field by field, so a failure part-way keeps the values read so
 * far and leaves the rest at their defaults. addScore() and put() change memory only; nothing
 * persists until save() runs.
 */
package main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * The saved game: the five best race times (600 - seconds, 0 = empty, best first) and named
 * settings, kept in one record of an RMS RecordStore.
 */
public final class Store {

    private static final String NAME = "truckrace";

    private final int[] bestTimes = new int[5];
    private final Hashtable values = new Hashtable();

    /** Reads the saved record; a missing or unreadable store gives an empty one. */
    public static Store load() {
        Store store = new Store();
        try {
            RecordStore rs = RecordStore.openRecordStore(NAME, true);
            try {
                if (rs.getNumRecords() > 0) {
                    // Record 1 holds the whole save: save() adds it to an empty store and
                    // overwrites it on every later call.
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(rs.getRecord(1)));
                    for (int i = 0; i < store.bestTimes.length; i++) {
                        store.bestTimes[i] = in.readInt();
                    }
                    for (int n = in.readInt(); n > 0; n--) {
                        store.values.put(in.readUTF(), in.readUTF());
                    }
                }
            } finally {
                rs.closeRecordStore();
            }
        } catch (Exception e) {
        }
        return store;
    }

    public void save() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < bestTimes.length; i++) {
            out.writeInt(bestTimes[i]);
        }
        out.writeInt(values.size());
        for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
            String key = (String) keys.nextElement();
            out.writeUTF(key);
            out.writeUTF((String) values.get(key));
        }
        byte[] data = bytes.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(NAME, true);
        try {
            if (rs.getNumRecords() == 0) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(1, data, 0, data.length);
            }
        } finally {
            rs.closeRecordStore();
        }
    }

    /** Puts a result among the best five, higher first; one lower than all five is dropped. */
    public void addScore(int result) {
        // A result bubbles down: where it beats a slot it takes that slot and carries the old
        // value on. Example: {500, 400, 0, 0, 0} with 450 becomes {500, 450, 400, 0, 0}, because
        // the 400 moves into the first 0. A tie stays below the equal value, since only a strictly
        // greater result moves in.
        for (int i = 0; i < bestTimes.length; i++) {
            if (result > bestTimes[i]) {
                int moved = bestTimes[i];
                bestTimes[i] = result;
                result = moved;
            }
        }
    }

    public int[] getBestTimes() {
        // The live array, not a copy, so writes through it change the store.
        return bestTimes;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return (String) values.get(key);
    }
}
