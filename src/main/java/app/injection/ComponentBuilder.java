package app.injection;

/**
 * Builder whose component needs no Activity, Fragment or owner first.
 */
public interface ComponentBuilder {
  ed.b_2 getComponent();
}
