/*
 * Stand-in for com.mylhyl.acp (see Acp): the permissions to request.
 */
package com.mylhyl.acp;

public class AcpOptions {
    final String[] mPermissions;

    private AcpOptions(String[] permissions) {
        mPermissions = permissions;
    }

    /**
     * Unlike acp's builder, this sets no dialog messages.
     */
    public static class Builder {
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(mPermissions);
        }
    }
}
