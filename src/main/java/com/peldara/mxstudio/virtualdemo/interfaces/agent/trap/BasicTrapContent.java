package com.peldara.mxstudio.virtualdemo.interfaces.agent.trap;

/**
 * The content of a trap, handed to sendTrap.
 */
public class BasicTrapContent {
}
