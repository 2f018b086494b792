-- Tables of the framework's database, as AplicacaoBancoFramework uses them.
-- AbrirBanco runs this file when it creates the database.
create table objetos (
	cod_obj int not null primary key,
	tipo varchar(100),
	descricao varchar(255),
	imagem varchar(1000),
	format int
);
create table aplicacoes (
	cod_apli int not null primary key,
	descricao varchar(255),
	colisao varchar(100),
	deformacao varchar(100),
	estereoscopia varchar(100),
	def_forca_x double,
	def_forca_y double,
	def_forca_z double,
	def_massa double,
	def_damping double,
	def_const_mola double,
	col_dist_euclm double,
	est_paralaxe double,
	cor varchar(100)
);
create table aplicacao_objeto (
	cod_objeto int,
	cod_aplicacao int,
	escala_x double,
	escala_y double,
	escala_z double,
	rotacao_ang double,
	rotacao_x double,
	rotacao_y double,
	rotacao_z double,
	translacao_x double,
	translacao_y double,
	translacao_z double,
	order_object int
);
create table aplicacoes_iluminacao (
	cod_app_iluminacao int not null generated always as identity primary key,
	cod_apli int,
	cod_iluminacao int
);
