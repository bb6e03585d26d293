package com.syririx.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javassist.ClassPool;
import javassist.CtClass;
import org.junit.Test;

public class BlockHookTest {
    public static class Sample {
        public int v;

        public Sample() {
            v = 7;
        }

        public String echo(String s) {
            return s;
        }

        public void set(int x) {
            v = x;
        }
    }

    /** Rewrites Sample with a BlockHook and loads it from the new bytes in a loader of its own. */
    static Class<?> hooked(String methodName, boolean isConstruct, String condition) throws Exception {
        CtClass ctClass = new ClassPool(true).get(Sample.class.getName());
        new BlockHook(new MethodDescriptor(Sample.class.getName(), methodName, "", isConstruct), condition).hookMethod(ctClass);
        final byte[] bytes = ctClass.toBytecode();
        return new ClassLoader(BlockHookTest.class.getClassLoader()) {
            Class<?> load() {
                return defineClass(null, bytes, 0, bytes.length);
            }
        }.load();
    }

    @Test
    public void nonVoidMethodReturnsNullOnlyWhenItsConditionHolds() throws Exception {
        Class<?> c = hooked("echo", false, "\"block\".equals($1)");
        Object sample = c.newInstance();
        assertNull(c.getMethod("echo", String.class).invoke(sample, "block"));
        assertEquals("pass", c.getMethod("echo", String.class).invoke(sample, "pass"));
    }

    @Test
    public void voidMethodBodyIsSkipped() throws Exception {
        Class<?> c = hooked("set", false, "true");
        Object sample = c.newInstance();
        c.getMethod("set", int.class).invoke(sample, 3);
        assertEquals(7, c.getField("v").get(sample));
    }

    @Test
    public void constructorBodyIsSkippedAfterSuper() throws Exception {
        Class<?> c = hooked("", true, "v == 0");
        assertEquals(0, c.getField("v").get(c.newInstance()));
    }
}
