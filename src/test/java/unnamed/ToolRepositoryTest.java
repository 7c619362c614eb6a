package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The rule that the dialog rests on: each section has subsections and each subsection has tools,
 * and a node's children are its own alone.
 */
class ToolRepositoryTest {

    private final ToolRepository repository = new ToolRepository();

    @Test
    void everySectionHasSubsectionsWithTools() {
        for (ToolNode section : repository.getRootNodes()) {
            assertFalse(repository.getChildNodes(section.getId()).isEmpty(), section.toString());
            for (ToolNode subsection : repository.getChildNodes(section.getId())) {
                assertFalse(repository.getTools(subsection.getId()).isEmpty(), subsection.toString());
            }
        }
        for (ToolNode subsection : repository.getChildNodes("6")) {
            String id = subsection.getId();
            assertEquals("6", id.substring(0, id.lastIndexOf('-')), id);
        }
    }
}
