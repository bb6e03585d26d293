package com.syririx;

import java.lang.instrument.Instrumentation;

/**
 * The agent's start, named as Premain-Class in the jar's manifest.
 */
public class Agent {
    public static void premain(String args, Instrumentation inst) {
        inst.addTransformer(new SyriRixClassFileTransformer(inst));
    }
}
