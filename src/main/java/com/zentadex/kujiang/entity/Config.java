/*
 * Groups one Interrupt object with lists of Vip and Guard entries. Each is null until its setter
 * runs, and the setters keep the given references, so later edits to those lists show through the
 * getters.
 */
package com.zentadex.kujiang.entity;

import java.io.Serializable;
import java.util.List;

public class Config implements Serializable {
    private Interrupt interrupt;
    private List<Vip> member;
    private List<Guard> guard;

    public Interrupt getInterrupt() {
        return interrupt;
    }

    public void setInterrupt(Interrupt interrupt) {
        this.interrupt = interrupt;
    }

    public List<Vip> getMember() {
        return member;
    }

    public void setMember(List<Vip> member) {
        this.member = member;
    }

    public List<Guard> getGuard() {
        return guard;
    }

    public void setGuard(List<Guard> guard) {
        this.guard = guard;
    }
}
