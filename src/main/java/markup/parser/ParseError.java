/*
 * Pairs an input position with a message. toString renders the pair as "position: message".
 */
package markup.parser;

public class ParseError {
    public int position;
    public String errorMessage;
    public ParseError(final int position, final String errorMessage) {
        this.position = position;
        this.errorMessage = errorMessage;
    }

    /**
     * The message is built with String.format from the format string and its arguments.
     */
    public ParseError(final int pos, final String errorFormat, final Object... args) {
        this.errorMessage = String.format(errorFormat, args);
        this.position = pos;
    }

    public String toString() {
        return this.position + ": " + this.errorMessage;
    }
}
