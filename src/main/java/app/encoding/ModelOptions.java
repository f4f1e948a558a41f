/*
 * Holds a ModelStatus and a Boolean flag, exposed through getters annotated with AppStrings tags 1
 * and 2.
 */
package app.encoding;

public final class ModelOptions {
    private ModelStatus model;
    private Boolean enabled;

    @AppStrings(tag = 1)
    public final ModelStatus getModel() {
        return this.model;
    }

    @AppStrings(tag = 2)
    public final Boolean getEnabled() {
        return this.enabled;
    }
}
