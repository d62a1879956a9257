/*
 * Collects bean wrappers and calls each one's kontrol script function with the given parent, in
 * the order the beans were added. It stops at the first bean whose result is not truthy, and an
 * empty bag returns true.
 */
package tr.gov.ggm.vedop2.ebyn.bdp;

import java.util.*;
import org.mozilla.javascript.Context;
import com.cs.uid.renderer.java.components.ComponentWrapper;

public class EntityBag {
  List<ComponentWrapper> beanler = new ArrayList<>();

  public static EntityBag eb() {
    return new EntityBag();
  }

  public void bc(ComponentWrapper bean) {
    beanler.add(bean);
  }

  // her bean hatasini parent altinda kendisi gosterir
  public boolean control(Object parent) throws Exception {
    for (ComponentWrapper bean : beanler)
      if (!Context.toBoolean(bean.executeScriptFunction("kontrol", new Object[] {parent}))) return false;
    return true;
  }
}
