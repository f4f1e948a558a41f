/*
 * Mutable record of one detail entry for a word, filled field by field. DetailsAdapter reads it
 * and overwrites sectionIndex with either a section number or the row's position within its
 * section.
 */
package app.learn.model;

import java.util.Arrays;

public class WordDetailsRow {

    public int wordId;
    public String bangla = "";
    public String[] synonyms;
    public int type;
    public int sectionIndex;
    public String[] antonyms;
    public String[] definitions;
    public String[] sentences;

    /**
     * The labels in the output differ from the field names: engs, typex and blank.
     */
    @Override
    public String toString() {
        return "WordDetailsRow {" +
                "id=" + wordId +
                ", bangla='" + bangla + '\'' +
                ", engs='" + Arrays.toString(synonyms) + '\'' +
                ", typex='" + type + '\'' +
                ", blank='" + sectionIndex + '\'' +
                ", antonym='" + Arrays.toString(antonyms) + '\'' +
                ", definition='" + Arrays.toString(definitions) + '\'' +
                ", sentence='" + Arrays.toString(sentences) + '\'' +
                '}';
    }
}
