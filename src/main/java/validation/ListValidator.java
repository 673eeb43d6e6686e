package validation;

import java.util.List;

/** A test of a list. */
public interface ListValidator {
    boolean isValid(List list);
}
