/*
 * Creates one Validator per holder, which ComposerPresenter uses to measure tweet length.
 */
package composer;

import com.twitter.Validator;

public final class ValidatorHolder {
    public final Validator validator = new Validator();

    public final Validator getValidator() {
        return validator;
    }
}
