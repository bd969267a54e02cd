package ir.obmedex.Tutpos.Fragments;

/**
 * One row of the order list: a product name and its count in kilos.
 */
public class CorpModel {
    private int count;
    private final String name;

    public CorpModel(int count, String name) {
        this.count = count;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
