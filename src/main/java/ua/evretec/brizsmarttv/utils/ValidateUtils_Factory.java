/*
 * Creates ValidateUtils through its no-argument constructor. One shared factory suffices because
 * it holds no state, yet each get() still builds a new ValidateUtils.
 */
package ua.evretec.brizsmarttv.utils;

import dagger.internal.Factory;

public final class ValidateUtils_Factory implements Factory<ValidateUtils> {
  private static final ValidateUtils_Factory INSTANCE = new ValidateUtils_Factory();

  @Override
  public ValidateUtils get() {
    return newInstance();
  }

  public static ValidateUtils_Factory create() {
    return INSTANCE;
  }

  public static ValidateUtils newInstance() {
    return new ValidateUtils();
  }
}
