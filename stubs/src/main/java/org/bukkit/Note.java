// Stand-in (stubs/) for a note played to a player.
package org.bukkit;

public class Note {

    public enum Tone { A, C }

    private final String name;

    private Note(String name) {
        this.name = name;
    }

    /**
     * Octaves go unchecked here, unlike Bukkit, which throws outside 0 to 2.
     */
    public static Note sharp(int octave, Tone tone) {
        return new Note(tone + "#" + octave);
    }

    public static Note natural(int octave, Tone tone) {
        return new Note(tone + "" + octave);
    }

    @Override
    public String toString() {
        return name;
    }
}
