package com.pelsalio.chuanqirensheng;

/**
 * Holds Android resource IDs as plain ints so callers can refer to drawables by name. Each value
 * follows the standard 0xPPTTEEEE layout: a one-byte package ID, a one-byte type ID, and a 16-bit
 * entry index within that type. Every field here shares the 0x7f08 prefix, so only the low 16 bits
 * vary. An ID means something only against the resource table it was generated with. Carrying a
 * stored int across builds can resolve to a different drawable or to none.
 */
public final class AppResources {

    /**
     * Access is AppResources.drawable.skill_NNNN. The fields are static but not final, so they are
     * not compile-time constants. They cannot appear as switch case labels or in annotation
     * values, and any code can reassign one at run time. None is 0, the value Android treats as
     * "no resource", so every field here names a real entry.
     */
    public static final class drawable {
        /**
         * Entry indices run without gaps from 0x0af3 (2803) here to 0x0cd3 (3283) on the last
         * field. That is 481 consecutive values for the 481 fields. They are handed out in the
         * string sort order of the names, not the numeric order of the suffixes. So ID arithmetic
         * holds only inside a run where both orders agree, and it breaks as soon as a name is
         * added, removed or renamed.
         */
        public static int skill_5032 = 0x7f080af3;
        public static int skill_5033 = 0x7f080af4;
        public static int skill_5034 = 0x7f080af5;
        public static int skill_5035 = 0x7f080af6;
        public static int skill_5036 = 0x7f080af7;
        public static int skill_5037 = 0x7f080af8;
        public static int skill_5038 = 0x7f080af9;
        public static int skill_5039 = 0x7f080afa;
        public static int skill_5040 = 0x7f080afb;
        public static int skill_5041 = 0x7f080afc;
        public static int skill_5042 = 0x7f080afd;
        public static int skill_5043 = 0x7f080afe;
        public static int skill_5044 = 0x7f080aff;
        public static int skill_5045 = 0x7f080b00;
        public static int skill_5046 = 0x7f080b01;
        public static int skill_5047 = 0x7f080b02;
        public static int skill_5048 = 0x7f080b03;
        public static int skill_5049 = 0x7f080b04;
        public static int skill_5050 = 0x7f080b05;
        public static int skill_5051 = 0x7f080b06;
        public static int skill_5052 = 0x7f080b07;
        public static int skill_5053 = 0x7f080b08;
        public static int skill_5054 = 0x7f080b09;
        public static int skill_5055 = 0x7f080b0a;
        public static int skill_5056 = 0x7f080b0b;
        public static int skill_5057 = 0x7f080b0c;
        public static int skill_5058 = 0x7f080b0d;
        /**
         * The numeric suffix jumps from 5058 to 6001, but the ID steps by just 1, from 0x0b0d to
         * 0x0b0e. A gap in names is never a gap in IDs. Code that loops over suffixes, like 5001
         * to 5058 and then 6001 onward, must skip the missing numbers itself and cannot step
         * through IDs.
         */
        public static int skill_6001 = 0x7f080b0e;
        public static int skill_6002 = 0x7f080b0f;
        public static int skill_6003 = 0x7f080b10;
        public static int skill_6004 = 0x7f080b11;
        public static int skill_6005 = 0x7f080b12;
        public static int skill_6006 = 0x7f080b13;
        public static int skill_6007 = 0x7f080b14;
        public static int skill_6008 = 0x7f080b15;
        public static int skill_6009 = 0x7f080b16;
        public static int skill_6010 = 0x7f080b17;
        public static int skill_6011 = 0x7f080b18;
        public static int skill_6012 = 0x7f080b19;
        public static int skill_6013 = 0x7f080b1a;
        public static int skill_6014 = 0x7f080b1b;
        public static int skill_6015 = 0x7f080b1c;
        public static int skill_6016 = 0x7f080b1d;
        public static int skill_6017 = 0x7f080b1e;
        public static int skill_6018 = 0x7f080b1f;
        public static int skill_6019 = 0x7f080b20;
        public static int skill_6020 = 0x7f080b21;
        public static int skill_6021 = 0x7f080b22;
        public static int skill_6022 = 0x7f080b23;
        public static int skill_6023 = 0x7f080b24;
        public static int skill_6024 = 0x7f080b25;
        public static int skill_6025 = 0x7f080b26;
        public static int skill_6026 = 0x7f080b27;
        public static int skill_6027 = 0x7f080b28;
        /**
         * Within 7001 to 7176 both orders agree, so the offset from skill_7001 equals the suffix
         * difference. For example, skill_7176 - skill_7001 = 0x0bd8 - 0x0b29 = 175 = 7176 - 7001.
         * This holds only for the current name set. Adding any name that sorts inside the run,
         * such as skill_70010, would shift everything after it.
         */
        public static int skill_7001 = 0x7f080b29;
        public static int skill_7002 = 0x7f080b2a;
        public static int skill_7003 = 0x7f080b2b;
        public static int skill_7004 = 0x7f080b2c;
        public static int skill_7005 = 0x7f080b2d;
        public static int skill_7006 = 0x7f080b2e;
        public static int skill_7007 = 0x7f080b2f;
        public static int skill_7008 = 0x7f080b30;
        public static int skill_7009 = 0x7f080b31;
        public static int skill_7010 = 0x7f080b32;
        public static int skill_7011 = 0x7f080b33;
        public static int skill_7012 = 0x7f080b34;
        public static int skill_7013 = 0x7f080b35;
        public static int skill_7014 = 0x7f080b36;
        public static int skill_7015 = 0x7f080b37;
        public static int skill_7016 = 0x7f080b38;
        public static int skill_7017 = 0x7f080b39;
        public static int skill_7018 = 0x7f080b3a;
        public static int skill_7019 = 0x7f080b3b;
        public static int skill_7020 = 0x7f080b3c;
        public static int skill_7021 = 0x7f080b3d;
        public static int skill_7022 = 0x7f080b3e;
        public static int skill_7023 = 0x7f080b3f;
        public static int skill_7024 = 0x7f080b40;
        public static int skill_7025 = 0x7f080b41;
        public static int skill_7026 = 0x7f080b42;
        public static int skill_7027 = 0x7f080b43;
        public static int skill_7028 = 0x7f080b44;
        public static int skill_7029 = 0x7f080b45;
        public static int skill_7030 = 0x7f080b46;
        public static int skill_7031 = 0x7f080b47;
        public static int skill_7032 = 0x7f080b48;
        public static int skill_7033 = 0x7f080b49;
        public static int skill_7034 = 0x7f080b4a;
        public static int skill_7035 = 0x7f080b4b;
        public static int skill_7036 = 0x7f080b4c;
        public static int skill_7037 = 0x7f080b4d;
        public static int skill_7038 = 0x7f080b4e;
        public static int skill_7039 = 0x7f080b4f;
        public static int skill_7040 = 0x7f080b50;
        public static int skill_7041 = 0x7f080b51;
        public static int skill_7042 = 0x7f080b52;
        public static int skill_7043 = 0x7f080b53;
        public static int skill_7044 = 0x7f080b54;
        public static int skill_7045 = 0x7f080b55;
        public static int skill_7046 = 0x7f080b56;
        public static int skill_7047 = 0x7f080b57;
        public static int skill_7048 = 0x7f080b58;
        public static int skill_7049 = 0x7f080b59;
        public static int skill_7050 = 0x7f080b5a;
        public static int skill_7051 = 0x7f080b5b;
        public static int skill_7052 = 0x7f080b5c;
        public static int skill_7053 = 0x7f080b5d;
        public static int skill_7054 = 0x7f080b5e;
        public static int skill_7055 = 0x7f080b5f;
        public static int skill_7056 = 0x7f080b60;
        public static int skill_7057 = 0x7f080b61;
        public static int skill_7058 = 0x7f080b62;
        public static int skill_7059 = 0x7f080b63;
        public static int skill_7060 = 0x7f080b64;
        public static int skill_7061 = 0x7f080b65;
        public static int skill_7062 = 0x7f080b66;
        public static int skill_7063 = 0x7f080b67;
        public static int skill_7064 = 0x7f080b68;
        public static int skill_7065 = 0x7f080b69;
        public static int skill_7066 = 0x7f080b6a;
        public static int skill_7067 = 0x7f080b6b;
        public static int skill_7068 = 0x7f080b6c;
        public static int skill_7069 = 0x7f080b6d;
        public static int skill_7070 = 0x7f080b6e;
        public static int skill_7071 = 0x7f080b6f;
        public static int skill_7072 = 0x7f080b70;
        public static int skill_7073 = 0x7f080b71;
        public static int skill_7074 = 0x7f080b72;
        public static int skill_7075 = 0x7f080b73;
        public static int skill_7076 = 0x7f080b74;
        public static int skill_7077 = 0x7f080b75;
        public static int skill_7078 = 0x7f080b76;
        public static int skill_7079 = 0x7f080b77;
        public static int skill_7080 = 0x7f080b78;
        public static int skill_7081 = 0x7f080b79;
        public static int skill_7082 = 0x7f080b7a;
        public static int skill_7083 = 0x7f080b7b;
        public static int skill_7084 = 0x7f080b7c;
        public static int skill_7085 = 0x7f080b7d;
        public static int skill_7086 = 0x7f080b7e;
        public static int skill_7087 = 0x7f080b7f;
        public static int skill_7088 = 0x7f080b80;
        public static int skill_7089 = 0x7f080b81;
        public static int skill_7090 = 0x7f080b82;
        public static int skill_7091 = 0x7f080b83;
        public static int skill_7092 = 0x7f080b84;
        public static int skill_7093 = 0x7f080b85;
        public static int skill_7094 = 0x7f080b86;
        public static int skill_7095 = 0x7f080b87;
        public static int skill_7096 = 0x7f080b88;
        public static int skill_7097 = 0x7f080b89;
        public static int skill_7098 = 0x7f080b8a;
        public static int skill_7099 = 0x7f080b8b;
        public static int skill_7100 = 0x7f080b8c;
        public static int skill_7101 = 0x7f080b8d;
        public static int skill_7102 = 0x7f080b8e;
        public static int skill_7103 = 0x7f080b8f;
        public static int skill_7104 = 0x7f080b90;
        public static int skill_7105 = 0x7f080b91;
        public static int skill_7106 = 0x7f080b92;
        public static int skill_7107 = 0x7f080b93;
        public static int skill_7108 = 0x7f080b94;
        public static int skill_7109 = 0x7f080b95;
        public static int skill_7110 = 0x7f080b96;
        public static int skill_7111 = 0x7f080b97;
        public static int skill_7112 = 0x7f080b98;
        public static int skill_7113 = 0x7f080b99;
        public static int skill_7114 = 0x7f080b9a;
        public static int skill_7115 = 0x7f080b9b;
        public static int skill_7116 = 0x7f080b9c;
        public static int skill_7117 = 0x7f080b9d;
        public static int skill_7118 = 0x7f080b9e;
        public static int skill_7119 = 0x7f080b9f;
        public static int skill_7120 = 0x7f080ba0;
        public static int skill_7121 = 0x7f080ba1;
        public static int skill_7122 = 0x7f080ba2;
        public static int skill_7123 = 0x7f080ba3;
        public static int skill_7124 = 0x7f080ba4;
        public static int skill_7125 = 0x7f080ba5;
        public static int skill_7126 = 0x7f080ba6;
        public static int skill_7127 = 0x7f080ba7;
        public static int skill_7128 = 0x7f080ba8;
        public static int skill_7129 = 0x7f080ba9;
        public static int skill_7130 = 0x7f080baa;
        public static int skill_7131 = 0x7f080bab;
        public static int skill_7132 = 0x7f080bac;
        public static int skill_7133 = 0x7f080bad;
        public static int skill_7134 = 0x7f080bae;
        public static int skill_7135 = 0x7f080baf;
        public static int skill_7136 = 0x7f080bb0;
        public static int skill_7137 = 0x7f080bb1;
        public static int skill_7138 = 0x7f080bb2;
        public static int skill_7139 = 0x7f080bb3;
        public static int skill_7140 = 0x7f080bb4;
        public static int skill_7141 = 0x7f080bb5;
        public static int skill_7142 = 0x7f080bb6;
        public static int skill_7143 = 0x7f080bb7;
        public static int skill_7144 = 0x7f080bb8;
        public static int skill_7145 = 0x7f080bb9;
        public static int skill_7146 = 0x7f080bba;
        public static int skill_7147 = 0x7f080bbb;
        public static int skill_7148 = 0x7f080bbc;
        public static int skill_7149 = 0x7f080bbd;
        public static int skill_7150 = 0x7f080bbe;
        public static int skill_7151 = 0x7f080bbf;
        public static int skill_7152 = 0x7f080bc0;
        public static int skill_7153 = 0x7f080bc1;
        public static int skill_7154 = 0x7f080bc2;
        public static int skill_7155 = 0x7f080bc3;
        public static int skill_7156 = 0x7f080bc4;
        public static int skill_7157 = 0x7f080bc5;
        public static int skill_7158 = 0x7f080bc6;
        public static int skill_7159 = 0x7f080bc7;
        public static int skill_7160 = 0x7f080bc8;
        public static int skill_7161 = 0x7f080bc9;
        public static int skill_7162 = 0x7f080bca;
        public static int skill_7163 = 0x7f080bcb;
        public static int skill_7164 = 0x7f080bcc;
        public static int skill_7165 = 0x7f080bcd;
        public static int skill_7166 = 0x7f080bce;
        public static int skill_7167 = 0x7f080bcf;
        public static int skill_7168 = 0x7f080bd0;
        public static int skill_7169 = 0x7f080bd1;
        public static int skill_7170 = 0x7f080bd2;
        public static int skill_7171 = 0x7f080bd3;
        public static int skill_7172 = 0x7f080bd4;
        public static int skill_7173 = 0x7f080bd5;
        public static int skill_7174 = 0x7f080bd6;
        public static int skill_7175 = 0x7f080bd7;
        public static int skill_7176 = 0x7f080bd8;
        /**
         * skill_8001 is exactly one past skill_7176 (0x0bd8 to 0x0bd9) even though the suffixes
         * differ by 825. Treat each numeric series as its own block when mapping a skill number to
         * a drawable.
         */
        public static int skill_8001 = 0x7f080bd9;
        public static int skill_8002 = 0x7f080bda;
        public static int skill_8003 = 0x7f080bdb;
        public static int skill_8004 = 0x7f080bdc;
        public static int skill_8005 = 0x7f080bdd;
        public static int skill_8006 = 0x7f080bde;
        public static int skill_8007 = 0x7f080bdf;
        public static int skill_8008 = 0x7f080be0;
        public static int skill_8009 = 0x7f080be1;
        public static int skill_8010 = 0x7f080be2;
        public static int skill_8011 = 0x7f080be3;
        public static int skill_8012 = 0x7f080be4;
        public static int skill_8013 = 0x7f080be5;
        public static int skill_8014 = 0x7f080be6;
        public static int skill_8015 = 0x7f080be7;
        public static int skill_8016 = 0x7f080be8;
        public static int skill_8017 = 0x7f080be9;
        public static int skill_8018 = 0x7f080bea;
        public static int skill_8019 = 0x7f080beb;
        public static int skill_8020 = 0x7f080bec;
        public static int skill_8021 = 0x7f080bed;
        public static int skill_8022 = 0x7f080bee;
        public static int skill_8023 = 0x7f080bef;
        public static int skill_8024 = 0x7f080bf0;
        public static int skill_8025 = 0x7f080bf1;
        public static int skill_8026 = 0x7f080bf2;
        public static int skill_8027 = 0x7f080bf3;
        public static int skill_8028 = 0x7f080bf4;
        public static int skill_8029 = 0x7f080bf5;
        public static int skill_8030 = 0x7f080bf6;
        public static int skill_8031 = 0x7f080bf7;
        public static int skill_8032 = 0x7f080bf8;
        public static int skill_8033 = 0x7f080bf9;
        public static int skill_8034 = 0x7f080bfa;
        public static int skill_8035 = 0x7f080bfb;
        public static int skill_8036 = 0x7f080bfc;
        public static int skill_8037 = 0x7f080bfd;
        public static int skill_8038 = 0x7f080bfe;
        public static int skill_8039 = 0x7f080bff;
        public static int skill_8040 = 0x7f080c00;
        public static int skill_8041 = 0x7f080c01;
        public static int skill_8042 = 0x7f080c02;
        public static int skill_8043 = 0x7f080c03;
        public static int skill_8044 = 0x7f080c04;
        public static int skill_8045 = 0x7f080c05;
        public static int skill_8046 = 0x7f080c06;
        public static int skill_8047 = 0x7f080c07;
        public static int skill_8048 = 0x7f080c08;
        public static int skill_8049 = 0x7f080c09;
        public static int skill_8050 = 0x7f080c0a;
        public static int skill_8051 = 0x7f080c0b;
        public static int skill_8052 = 0x7f080c0c;
        public static int skill_8053 = 0x7f080c0d;
        public static int skill_8054 = 0x7f080c0e;
        public static int skill_8055 = 0x7f080c0f;
        public static int skill_8056 = 0x7f080c10;
        public static int skill_8057 = 0x7f080c11;
        public static int skill_8058 = 0x7f080c12;
        public static int skill_8059 = 0x7f080c13;
        public static int skill_8060 = 0x7f080c14;
        public static int skill_8061 = 0x7f080c15;
        public static int skill_8062 = 0x7f080c16;
        public static int skill_8063 = 0x7f080c17;
        public static int skill_8064 = 0x7f080c18;
        public static int skill_8065 = 0x7f080c19;
        public static int skill_8066 = 0x7f080c1a;
        public static int skill_8067 = 0x7f080c1b;
        public static int skill_8068 = 0x7f080c1c;
        public static int skill_8069 = 0x7f080c1d;
        public static int skill_8070 = 0x7f080c1e;
        public static int skill_8071 = 0x7f080c1f;
        public static int skill_8072 = 0x7f080c20;
        public static int skill_8073 = 0x7f080c21;
        public static int skill_8074 = 0x7f080c22;
        public static int skill_8075 = 0x7f080c23;
        public static int skill_8076 = 0x7f080c24;
        public static int skill_8077 = 0x7f080c25;
        public static int skill_8078 = 0x7f080c26;
        public static int skill_8079 = 0x7f080c27;
        public static int skill_8080 = 0x7f080c28;
        public static int skill_8081 = 0x7f080c29;
        public static int skill_8082 = 0x7f080c2a;
        public static int skill_8083 = 0x7f080c2b;
        public static int skill_8084 = 0x7f080c2c;
        public static int skill_8085 = 0x7f080c2d;
        public static int skill_8086 = 0x7f080c2e;
        public static int skill_8087 = 0x7f080c2f;
        public static int skill_8088 = 0x7f080c30;
        public static int skill_8089 = 0x7f080c31;
        public static int skill_8090 = 0x7f080c32;
        public static int skill_8091 = 0x7f080c33;
        public static int skill_8092 = 0x7f080c34;
        public static int skill_8093 = 0x7f080c35;
        public static int skill_8094 = 0x7f080c36;
        public static int skill_8095 = 0x7f080c37;
        public static int skill_8096 = 0x7f080c38;
        public static int skill_8097 = 0x7f080c39;
        public static int skill_8098 = 0x7f080c3a;
        public static int skill_8099 = 0x7f080c3b;
        public static int skill_8100 = 0x7f080c3c;
        public static int skill_8101 = 0x7f080c3d;
        public static int skill_8102 = 0x7f080c3e;
        public static int skill_8103 = 0x7f080c3f;
        public static int skill_8104 = 0x7f080c40;
        public static int skill_8105 = 0x7f080c41;
        public static int skill_8106 = 0x7f080c42;
        public static int skill_8107 = 0x7f080c43;
        public static int skill_8108 = 0x7f080c44;
        public static int skill_8109 = 0x7f080c45;
        public static int skill_8110 = 0x7f080c46;
        public static int skill_8111 = 0x7f080c47;
        public static int skill_8112 = 0x7f080c48;
        public static int skill_8113 = 0x7f080c49;
        public static int skill_8114 = 0x7f080c4a;
        public static int skill_8115 = 0x7f080c4b;
        public static int skill_8116 = 0x7f080c4c;
        public static int skill_8117 = 0x7f080c4d;
        public static int skill_8118 = 0x7f080c4e;
        public static int skill_8119 = 0x7f080c4f;
        public static int skill_8120 = 0x7f080c50;
        public static int skill_8121 = 0x7f080c51;
        public static int skill_8122 = 0x7f080c52;
        public static int skill_8123 = 0x7f080c53;
        public static int skill_8124 = 0x7f080c54;
        public static int skill_8125 = 0x7f080c55;
        public static int skill_8126 = 0x7f080c56;
        public static int skill_8127 = 0x7f080c57;
        public static int skill_8128 = 0x7f080c58;
        public static int skill_8129 = 0x7f080c59;
        public static int skill_8130 = 0x7f080c5a;
        public static int skill_8131 = 0x7f080c5b;
        public static int skill_8132 = 0x7f080c5c;
        public static int skill_8133 = 0x7f080c5d;
        public static int skill_8134 = 0x7f080c5e;
        public static int skill_8135 = 0x7f080c5f;
        public static int skill_8136 = 0x7f080c60;
        public static int skill_8137 = 0x7f080c61;
        public static int skill_8138 = 0x7f080c62;
        public static int skill_8139 = 0x7f080c63;
        public static int skill_8140 = 0x7f080c64;
        public static int skill_8141 = 0x7f080c65;
        public static int skill_8142 = 0x7f080c66;
        public static int skill_8143 = 0x7f080c67;
        public static int skill_8144 = 0x7f080c68;
        public static int skill_8145 = 0x7f080c69;
        public static int skill_8146 = 0x7f080c6a;
        public static int skill_8147 = 0x7f080c6b;
        public static int skill_8148 = 0x7f080c6c;
        public static int skill_8149 = 0x7f080c6d;
        public static int skill_8150 = 0x7f080c6e;
        public static int skill_8151 = 0x7f080c6f;
        public static int skill_8152 = 0x7f080c70;
        public static int skill_8153 = 0x7f080c71;
        public static int skill_8154 = 0x7f080c72;
        public static int skill_8155 = 0x7f080c73;
        public static int skill_8156 = 0x7f080c74;
        public static int skill_8157 = 0x7f080c75;
        public static int skill_8158 = 0x7f080c76;
        public static int skill_8159 = 0x7f080c77;
        public static int skill_8160 = 0x7f080c78;
        public static int skill_8161 = 0x7f080c79;
        public static int skill_8162 = 0x7f080c7a;
        public static int skill_8163 = 0x7f080c7b;
        public static int skill_8164 = 0x7f080c7c;
        public static int skill_8165 = 0x7f080c7d;
        public static int skill_8166 = 0x7f080c7e;
        public static int skill_8167 = 0x7f080c7f;
        public static int skill_8168 = 0x7f080c80;
        /**
         * The five-digit names interleave with the four-digit 9000 series from here on. The
         * numeric suffix does not predict position. skill_90001 is 0x0c81, which comes before
         * skill_9001 at 0x0c8a.
         */
        public static int skill_90001 = 0x7f080c81;
        public static int skill_90002 = 0x7f080c82;
        public static int skill_90003 = 0x7f080c83;
        public static int skill_90004 = 0x7f080c84;
        public static int skill_90005 = 0x7f080c85;
        public static int skill_90006 = 0x7f080c86;
        public static int skill_90007 = 0x7f080c87;
        public static int skill_90008 = 0x7f080c88;
        public static int skill_90009 = 0x7f080c89;
        /**
         * skill_9001 sits between skill_90009 (0x7f080c89) and skill_90010 (0x7f080c8b) because
         * "9001" sorts after "90009" as a string. So skill_9001 + 1 is skill_90010, not
         * skill_9002. Nothing in the 9000 and 90000 range may be reached by offset from a
         * neighbour; each must be looked up by its full name.
         */
        public static int skill_9001 = 0x7f080c8a;
        public static int skill_90010 = 0x7f080c8b;
        public static int skill_90011 = 0x7f080c8c;
        public static int skill_90012 = 0x7f080c8d;
        public static int skill_90013 = 0x7f080c8e;
        public static int skill_90014 = 0x7f080c8f;
        public static int skill_90015 = 0x7f080c90;
        public static int skill_90016 = 0x7f080c91;
        public static int skill_90017 = 0x7f080c92;
        public static int skill_90018 = 0x7f080c93;
        public static int skill_90019 = 0x7f080c94;
        public static int skill_9002 = 0x7f080c95;
        public static int skill_90020 = 0x7f080c96;
        public static int skill_90021 = 0x7f080c97;
        public static int skill_90022 = 0x7f080c98;
        public static int skill_90023 = 0x7f080c99;
        public static int skill_90024 = 0x7f080c9a;
        public static int skill_90025 = 0x7f080c9b;
        public static int skill_90026 = 0x7f080c9c;
        public static int skill_90027 = 0x7f080c9d;
        public static int skill_90028 = 0x7f080c9e;
        public static int skill_90029 = 0x7f080c9f;
        public static int skill_9003 = 0x7f080ca0;
        public static int skill_90030 = 0x7f080ca1;
        public static int skill_90031 = 0x7f080ca2;
        public static int skill_90032 = 0x7f080ca3;
        public static int skill_90033 = 0x7f080ca4;
        public static int skill_90034 = 0x7f080ca5;
        public static int skill_90035 = 0x7f080ca6;
        public static int skill_90036 = 0x7f080ca7;
        public static int skill_90037 = 0x7f080ca8;
        public static int skill_90038 = 0x7f080ca9;
        public static int skill_90039 = 0x7f080caa;
        public static int skill_9004 = 0x7f080cab;
        /**
         * skill_90040 lands between skill_9004 and skill_9005 for the same string-order reason.
         * Any new skill_9004x name would push skill_9005 and every later field one index higher.
         */
        public static int skill_90040 = 0x7f080cac;
        public static int skill_9005 = 0x7f080cad;
        public static int skill_9006 = 0x7f080cae;
        public static int skill_9007 = 0x7f080caf;
        public static int skill_9008 = 0x7f080cb0;
        public static int skill_9009 = 0x7f080cb1;
        public static int skill_9010 = 0x7f080cb2;
        public static int skill_9011 = 0x7f080cb3;
        public static int skill_9012 = 0x7f080cb4;
        public static int skill_9013 = 0x7f080cb5;
        public static int skill_9014 = 0x7f080cb6;
        public static int skill_9015 = 0x7f080cb7;
        public static int skill_9016 = 0x7f080cb8;
        public static int skill_9017 = 0x7f080cb9;
        public static int skill_9018 = 0x7f080cba;
        public static int skill_9019 = 0x7f080cbb;
        public static int skill_9020 = 0x7f080cbc;
        public static int skill_9021 = 0x7f080cbd;
        public static int skill_9022 = 0x7f080cbe;
        public static int skill_9023 = 0x7f080cbf;
        public static int skill_9024 = 0x7f080cc0;
        public static int skill_9025 = 0x7f080cc1;
        public static int skill_9026 = 0x7f080cc2;
        public static int skill_9027 = 0x7f080cc3;
        public static int skill_9028 = 0x7f080cc4;
        public static int skill_9029 = 0x7f080cc5;
        public static int skill_9030 = 0x7f080cc6;
        public static int skill_9031 = 0x7f080cc7;
        public static int skill_9032 = 0x7f080cc8;
        public static int skill_9033 = 0x7f080cc9;
        public static int skill_9034 = 0x7f080cca;
        public static int skill_9035 = 0x7f080ccb;
        public static int skill_9036 = 0x7f080ccc;
        public static int skill_9037 = 0x7f080ccd;
        public static int skill_9038 = 0x7f080cce;
        public static int skill_9039 = 0x7f080ccf;
        public static int skill_9040 = 0x7f080cd0;
        public static int skill_9041 = 0x7f080cd1;
        public static int skill_9042 = 0x7f080cd2;
        /**
         * This is the highest index in the class (0x0cd3). A new drawable whose name sorts after
         * "skill_9043" would take 0x0cd4. One that sorts earlier would move every later field up
         * by one, so all values must be regenerated together, never edited by hand.
         */
        public static int skill_9043 = 0x7f080cd3;
    }
}
