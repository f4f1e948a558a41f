/*
 * Plain mutable record of one word entry with its meaning and two flags. WordListAdapter shows
 * only its word, lowercased.
 */
package app.learn.model;

public class WordRow {

    public int rowId;
    public String bnId;
    public String word;
    public String meaning;
    public boolean needImprove;
    public boolean isWrongMeaning;

    /**
     * Every field except rowId is printed inside quotes, including the booleans.
     */
    @Override
    public String toString() {
        return "WordRow{" +
                "id=" + rowId +
                ", word='" + word + '\'' +
                ", meaning='" + meaning + '\'' +
                ", bnId='" + bnId + '\'' +
                ", needImprove='" + needImprove + '\'' +
                ", isWrongMeaning='" + isWrongMeaning + '\'' +
                '}';
    }
}
