// Stand-in (stubs/) for a note played to a player.
package org.bukkit;

public class Note {

    public enum Tone { A }

    private final String name;

    private Note(String name) {
        this.name = name;
    }

    public static Note sharp(int octave, Tone tone) {
        return new Note(tone + "#" + octave);
    }

    @Override
    public String toString() {
        return name;
    }
}
