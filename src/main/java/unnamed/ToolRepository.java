package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import talon88.tools.TechnicalTool;

/**
 * Classification of technical rehabilitation tools, read from the data file tools.txt beside this
 * class. Each line of the file is a number, a tab and a name; the parent of an entry is its number up
 * to the last '-', so 6 is a section, 6-01 its subsection and 6-01-01 a tool of that subsection.
 */
public class ToolRepository {

    // entries by the number of their parent, in file order; sections under ""
    private final Map<String, List<String[]>> children = new HashMap<>();

    public ToolRepository() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ToolRepository.class.getResourceAsStream("tools.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] entry = line.split("\t", 2);
                int dash = entry[0].lastIndexOf('-');
                String parent = dash < 0 ? "" : entry[0].substring(0, dash);
                children.computeIfAbsent(parent, key -> new ArrayList<>()).add(entry);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Sections of the classification.
     */
    public List<ToolNode> getRootNodes() {
        return getChildNodes("");
    }

    /**
     * Subsections of the section with the given number.
     */
    public List<ToolNode> getChildNodes(String id) {
        List<ToolNode> nodes = new ArrayList<>();
        for (String[] entry : children.getOrDefault(id, new ArrayList<>())) {
            nodes.add(new ToolNode(entry[0], entry[1]));
        }
        return nodes;
    }

    /**
     * Tools of the subsection with the given number.
     */
    public List<TechnicalTool> getTools(String id) {
        List<TechnicalTool> tools = new ArrayList<>();
        for (String[] entry : children.getOrDefault(id, new ArrayList<>())) {
            tools.add(new TechnicalTool(entry[0], entry[1]));
        }
        return tools;
    }
}
