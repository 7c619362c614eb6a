package unnamed;

/**
 * Section or subsection of the classification of technical rehabilitation tools.
 */
public class ToolNode {

    private final String id;
    private final String name;

    public ToolNode(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Number of the node in the classification, such as 6 or 6-01.
     */
    public String getId() {
        return id;
    }

    /**
     * Text shown in the combo boxes.
     */
    @Override
    public String toString() {
        return id + ". " + name;
    }
}
