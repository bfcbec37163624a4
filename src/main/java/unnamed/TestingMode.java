/*
 * Each constant carries its string form in value.
 */
package unnamed;

public enum TestingMode {
    DISABLED("disabled");

    public final String value;

    TestingMode(String value) {
        this.value = value;
    }
}
