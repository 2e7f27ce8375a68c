/*
 * Outgoing feedback message. Setters collect the problem type, description, installation id, nick
 * name and role name, and fillContent writes them under snake_case keys when toMessage is called.
 * It has type 2, is never visible, asks to notify and goes on persistent channel 0. parseContent
 * is empty, so nothing is read back from an incoming payload.
 */
package com.ralradex.pccs3.chat;

import com.ralradex.common.util.StringUtil;

public final class FeedbackMessage extends ChatMessage {

    private String problemType;
    private String installationId;
    private String problemDesc;
    private String nickName;
    private String roleName;

    @Override
    protected final void parseContent() {

    }

    public final void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    @Override
    protected final void fillContent() {
        this.putString("problem_type", this.problemType);
        this.putString("installation_id", this.installationId);
        this.putString("problem_desc", this.problemDesc);
        this.putString("nick_name", this.nickName);
        this.putString("role_name", this.roleName);
    }

    public final void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    @Override
    protected final int getType() {
        return 2;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

    public final void setRoleName(String roleName) {
        // A blank role name is stored as an empty string, so a null or whitespace-only value is
        // never sent.
        this.roleName = StringUtil.isBlank(roleName) ? "" : roleName;
    }

    @Override
    public final boolean shouldNotify() {
        return true;
    }

    @Override
    public final int getChannel() {
        return 0;
    }
}
